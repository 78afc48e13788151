/*
 * Immutable record of one chat message: direction type, sender name, sender image and text, set
 * once in the constructor and only read afterwards.
 */
package com.talvedor.sdk.bean;

/**
 * One chat message; type 0 was received, type 1 was sent.
 */
public class XXYChatMessageBean {
    /**
     * The constructor accepts any int; only 0 and 1 are given a meaning.
     */
    private final int type;
    private final String sendName;
    private final String sendImg;
    private final String message;

    public XXYChatMessageBean(int type, String sendName, String sendImg, String message) {
        this.type = type;
        this.sendName = sendName;
        this.sendImg = sendImg;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendImg() {
        return sendImg;
    }

    public String getMessage() {
        return message;
    }
}
