// Stand-in for JVerification SDK's RequestCallback (result code plus content).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T content);
}
