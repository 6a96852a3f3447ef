package com.huawei.location.lite.common.util.filedownload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import chain.RequestChain;
import location.chain.DataBuilder;
import location.chain.FailureResult;
import location.chain.SuccessResult;
import location.chain.TaskRequest;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Huawei location kit's file-info task of its plug-in download chain (shrunk name if_;
 * SDK not served): asks the plug-in file server which version of the file named by the chain's
 * "download_file_param" it holds and where, and hands the answer on as "download_entity".
 * Huawei's file server can't be had, so the server is a setting: the system property
 * location.plugin.server, a base URL (http://127.0.0.1:8000/ for one on this machine); without it
 * the chain fails at once. GET base/serviceType/subType answers
 * {"fileAccessInfo":{"version":"…","url":"…"}}, the url taken relative to the question's.
 * A failure carries "download_result_code_key" and "download_result_desc_key".
 */
public final class if_ implements RequestChain.Step {
    public static final String SERVER_PROPERTY = "location.plugin.server";
    public static final int NO_SERVER = 10001;
    public static final int NO_FILE_INFO = 10002;
    public static final int NOT_WANTED = 10003;
    public static final int DOWNLOAD_FAILED = 10004;

    static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void execute(RequestChain chain) {
        com.huawei.location.lite.common.chain.do_ input = ((TaskRequest) chain.request).getOutputData();
        DownloadFileParam param = (DownloadFileParam) input.a.get("download_file_param");
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (base == null) {
            fail(chain, input, NO_SERVER, "no plug-in file server set (" + SERVER_PROPERTY + ")");
            return;
        }
        HttpUrl infoUrl = base.newBuilder()
                .addPathSegment(param.getServiceType())
                .addPathSegment(param.getSubType())
                .build();
        DownLoadFileBean bean;
        try (Response response = CLIENT.newCall(new Request.Builder().url(infoUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                fail(chain, input, NO_FILE_INFO, "file info of " + param.getFileName() + ": HTTP " + response.code());
                return;
            }
            bean = new Gson().fromJson(response.body().string(), DownLoadFileBean.class);
        } catch (IOException | JsonParseException e) {
            fail(chain, input, NO_FILE_INFO, "file info of " + param.getFileName() + ": " + e.getMessage());
            return;
        }
        DownLoadFileBean.FileAccessInfo info = bean != null ? bean.getFileAccessInfo() : null;
        HttpUrl fileUrl = info != null && info.getUrl() != null ? infoUrl.resolve(info.getUrl()) : null;
        if (fileUrl == null || TextUtils.isEmpty(info.getVersion())) {
            fail(chain, input, NO_FILE_INFO, "file info of " + param.getFileName() + " lacks its version or url");
            return;
        }
        info.setUrl(fileUrl.toString());
        succeed(chain, input, bean, "download_entity");
    }

    /** Hands the input data on to the next task with value added under key. */
    static void succeed(RequestChain chain, com.huawei.location.lite.common.chain.do_ input, Object value, String key) {
        DataBuilder output = new DataBuilder();
        output.putAll(input);
        output.putValue(value, key);
        SuccessResult result = new SuccessResult(0);
        result.outputData = new com.huawei.location.lite.common.chain.do_(output.values);
        ((TaskRequest) chain.request).deliver(result, chain);
    }

    /** Ends the chain with the input data and a failure's code and description. */
    static void fail(RequestChain chain, com.huawei.location.lite.common.chain.do_ input, int code, String desc) {
        DataBuilder output = new DataBuilder();
        output.putAll(input);
        output.putValue(code, "download_result_code_key");
        output.putValue(desc, "download_result_desc_key");
        ((TaskRequest) chain.request).deliver(
                new FailureResult(new com.huawei.location.lite.common.chain.do_(output.values)), chain);
    }
}
