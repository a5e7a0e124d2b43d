/*
 * Holds the total page count and total row count for a paged list.
 */
package com.ellelio.bike.bean;

public class HttpPageResopnseData {
    public int totalpages;
    public int totalrows;
}
