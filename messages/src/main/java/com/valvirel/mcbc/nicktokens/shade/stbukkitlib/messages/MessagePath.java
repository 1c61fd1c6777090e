/*
 * Contract for types that identify a message by a path string.
 */
package com.valvirel.mcbc.nicktokens.shade.stbukkitlib.messages;

public interface MessagePath {

    /**
     * No null or format rule is imposed on the returned path.
     */
    public String getPath();

}
