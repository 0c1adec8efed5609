/*
 * Wraps each server reply in a numeric result code, a message, a typed data payload, and count and
 * page numbers; toString prints all five fields.
 */
package com.pritetia.base.api;

/**
 * 类名：Result
 */
public class Result <T>{

    public int result;
    public String msg;
    public T data;

    public long count;

    @Override
    public String toString() {
        return "Result{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", count=" + count +
                ", page=" + page +
                '}';
    }

    public long page;
}
