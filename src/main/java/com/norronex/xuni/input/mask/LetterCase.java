package com.norronex.xuni.input.mask;

/**
 * How a mask slot renders the letters typed into it: as typed, upper-cased or lower-cased.
 */
enum LetterCase {
    Default,
    ToUpper,
    ToLower
}
