/*
 * One message entry: id, status as both a code and a text, date, title and body.
 */
package com.ellelio.bike.bean.user;

/**
 * 消息
 */

public class InformationModel {

    public String mid;
    public String messagestatusdes;
    public String messagedate;
    public int messagestatus;
    public String title;
    public String content;


}
