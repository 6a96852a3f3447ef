package com.huawei.location.lite.common.util.filedownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import chain.RequestChain;
import download.DownloadFilter;
import location.chain.TaskRequest;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Huawei location kit's file download task of its plug-in download chain (shrunk
 * name do_; SDK not served): d, the caller's filter, decides from the "download_entity" that the
 * file-info task (if_) found whether the file is wanted; the file is then fetched from its url
 * into the param's saveFilePath/fileName (through a .part file, so a broken download leaves the
 * old file) and handed on as "download_file".
 */
public final class do_ implements RequestChain.Step {
    public DownloadFilter d;

    @Override
    public void execute(RequestChain chain) {
        com.huawei.location.lite.common.chain.do_ input = ((TaskRequest) chain.request).getOutputData();
        DownloadFileParam param = (DownloadFileParam) input.a.get("download_file_param");
        DownLoadFileBean bean = (DownLoadFileBean) input.a("download_entity");
        if (d != null && !d.accept(bean)) {
            if_.fail(chain, input, if_.NOT_WANTED, param.getFileName() + " "
                    + bean.getFileAccessInfo().getVersion() + " is not wanted");
            return;
        }
        File file = new File(param.getSaveFilePath(), param.getFileName());
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(bean.getFileAccessInfo().getUrl()).build();
        try (Response response = if_.CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                if_.fail(chain, input, if_.DOWNLOAD_FAILED, param.getFileName() + ": HTTP " + response.code());
                return;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("can't move " + part + " to " + file);
            }
        } catch (IOException e) {
            part.delete();
            if_.fail(chain, input, if_.DOWNLOAD_FAILED, param.getFileName() + ": " + e.getMessage());
            return;
        }
        if_.succeed(chain, input, file, "download_file");
    }
}
