package com.ellelio.bike.bean.user;

/**
 * newcomments	bool	是否有新的回复,
 * newmessage	bool	是否有新的咨询回复,
 */

public class CheckNewMsgBean {
    
    /**
     * Two independent flags, one for new replies and one for new message replies.
     */
    public boolean newcomments;
    public boolean newmessage;
}
