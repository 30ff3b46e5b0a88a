/*
 * Tests how the video preview reports a failed upload. upload() writes a small file, points the
 * upload URL at a chosen server, opens the preview and confirms its use, and each test then waits
 * for the outcome. One test uses the shared test backend answering with HTML; the other uses a raw
 * socket server, started inside the test, that cuts its reply short.
 */
package com.torvora.app.sjkh.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.torvora.app.sjkh.common.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.config.PrefKeys;
import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleViewoPreivewActivityTest extends AppTest {

    /** The preview of a recorded video, its "use" tapped and the upload confirmed. */
    private static SingleViewoPreivewActivity upload(String url) throws Exception {
        // The file holds 2048 zero bytes; only its path goes to the screen, through the
        // videoFilePath extra.
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        // The upload URL is read from this static field on the recording screen, so it is set
        // before the preview is built.
        SingleVideo2Activity.videoUploadUrl = url;
        Intent intent = new Intent().putExtra("videoFilePath", video.getAbsolutePath());
        SingleViewoPreivewActivity activity = Robolectric.buildActivity(SingleViewoPreivewActivity.class, intent).setup().get();
        activity.findViewById(MResource.getIdByName("id", "imageView_use")).performClick();
        // Tapping use asks for confirmation first; the positive button of the latest alert dialog
        // starts the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void anUnreadableAnswerIsReturnedAsAFailedUpload() throws Exception {
        answer("POST", "/video/upload", "<html>gateway</html>");
        SingleViewoPreivewActivity activity = upload(PrefKeys.ApiConfig.baseUrl + "/video/upload");
        // Polls for up to 200 rounds of 50 ms, stopping once the failure toast is the latest one.
        for (int i = 0; i < 200 && !"上传失败，请检查网络是否可用!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(50);
        }
        assertEquals("上传失败，请检查网络是否可用!", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // Going back hands the caller status 1 for the failed upload; the default of -1 tells a
        // missing extra apart.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("status", -1));
    }

    @Test
    public void anAnswerBrokenOffAfterItsHeadersEndsInTheRetryDialog() throws Exception {
        // Answers every upload with a 200 head announcing 100 bytes, sends 5 and hangs up.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Port 0 gets a free loopback port. The serving thread loops until server.close() in the
        // finally block makes accept() throw.
        Thread serving = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        InputStream in = socket.getInputStream();
                        ByteArrayOutputStream head = new ByteArrayOutputStream();
                        for (int b = in.read(); b != -1; b = in.read()) {
                            head.write(b);
                            // Headers are read one byte at a time up to the blank line, decoded as
                            // ISO-8859-1 so that each byte is one character.
                            if (head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                                break;
                            }
                        }
                        String h = head.toString("ISO-8859-1").toLowerCase();
                        int start = h.indexOf("content-length:") + "content-length:".length();
                        long length = Long.parseLong(h.substring(start, h.indexOf("\r\n", start)).trim());
                        // The body is drained before replying, so the client meets the broken
                        // reply rather than an unread upload.
                        for (long n = 0; n < length; n++) {
                            in.read();
                        }
                        OutputStream out = socket.getOutputStream();
                        // The reply declares Content-Length 100 but carries only 5 body bytes
                        // before the close, so the client gets the headers but the body ends
                        // early.
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"err".getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                        socket.close();
                    }
                } catch (Exception e) {
                    // closed at the end of the test
                }
            }
        });
        serving.start();
        try {
            upload("http://127.0.0.1:" + server.getLocalPort() + "/video/upload");
            String shown = "";
            // Polls the latest dialog for up to 10 s. Only an AlertDialog's message is read; any
            // other dialog counts as nothing shown.
            for (int i = 0; i < 200 && !shown.contains("是否重新上传"); i++) {
                idle(50);
                Dialog dialog = ShadowDialog.getLatestDialog();
                shown = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
            }
            assertTrue(shown, shown.contains("网络连接失败\n是否重新上传？"));
        } finally {
            server.close();
        }
    }
}
