/*
 * Callback base that an API request hands its typed response to. UserRequest calls onSuccess
 * synchronously from execute.
 */
package com.naver.plug.android.core.api.request;

import com.naver.plug.android.core.api.Response;

/**
 * API 요청의 결과를 받습니다.
 */
public abstract class RequestListener<T extends Response> {

    public abstract void onSuccess(T response);
}
