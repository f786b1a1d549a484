package com.renvivex.elzera3aaelyom.retrived_data;

/**
 * Answer of sendMessage.php; ChatFragment only checks that the request succeeded.
 */
public class SendMsgResponse {
}
