/*
 * An IOException subtype that carries the server's error message.
 */
package com.norsatec.common_lib.base.baserx;

import java.io.IOException;

/**
 * 服务器返回错误（HTTP 5xx）
 */
public class ServerException extends IOException {

    public ServerException(String message) {
        super(message);
    }
}
