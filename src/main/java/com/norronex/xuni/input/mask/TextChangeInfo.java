package com.norronex.xuni.input.mask;

/**
 * One edit of a text: removedLength characters at offset were replaced by addedLength characters.
 */
class TextChangeInfo {
    int offset;
    int addedLength;
    int removedLength;

    TextChangeInfo(int offset, int addedLength, int removedLength) {
        this.offset = offset;
        this.addedLength = addedLength;
        this.removedLength = removedLength;
    }
}
