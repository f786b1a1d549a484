/*
 * Holds only two file-private argument key constants.
 */
package com.renvivex.elzera3aaelyom.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
