/*
 * Declares two private string constants used as argument bundle keys.
 */
package com.renvivex.elzera3aaelyom.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
