/*
 * Holds a user id, content_way, contact_way and up to three file strings as separate fields.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class FeedBackReq {
    private String user_id;
    private String content_way;
    private String contact_way;
    private String file1;
    private String file2;
    private String file3;

    /**
     * content_way comes before contact_way; swapping them still compiles, since both are Strings.
     */
    public FeedBackReq(String user_id, String content_way, String contact_way, String file1, String file2, String file3) {
        this.user_id = user_id;
        this.content_way = content_way;
        this.contact_way = contact_way;
        this.file1 = file1;
        this.file2 = file2;
        this.file3 = file3;
    }
}
