package com.naver.plug.android.core.api;

/**
 * API 응답의 기본 클래스입니다.
 */
public class Response {
}
