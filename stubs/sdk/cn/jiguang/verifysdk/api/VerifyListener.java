// Stand-in for JVerification SDK's VerifyListener (one-click login result: code, content, operator).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
