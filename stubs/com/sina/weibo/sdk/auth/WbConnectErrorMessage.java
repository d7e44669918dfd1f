// Stand-in for the Weibo SDK's WbConnectErrorMessage: a failed Weibo sign-in (the stand-in's
// sign-in never fails).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
