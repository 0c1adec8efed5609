/*
 * Walks the app-download task screen against the shared backend. open starts
 * AppDownloadDetailActivity with an appid extra and waits until the title shows the backend's
 * name, and takePhoto goes through the upload popup and fakes the camera's answer. The tests check
 * the shown details, the browser link, the commit flow, and the button and task box for each
 * review status. Each test signs in first, and the backend keeps task status and images per user
 * id.
 */
package com.pritetia.base.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppTaskTest extends AppTestBase {

    /** The detail screen of that app, once its details have arrived. */
    private static AppDownloadDetailActivity open(String appId, String name) {
        AppDownloadDetailActivity app = start(AppDownloadDetailActivity.class, "appid", appId);
        TextView title = app.findViewById(R.id.tv_app_name);
        // Waiting on the title means the details request has come back and been applied.
        waitUntil(() -> name.contentEquals(title.getText()));
        return app;
    }

    @Test
    public void screenshotCommitPutsTaskUnderReview() throws Exception {
        String id = signIn("13700000901");
        AppDownloadDetailActivity app = open("201", "速读小说");
        assertEquals("审核成功率:  92%", ((TextView) app.findViewById(R.id.tv_success_lv)).getText().toString());
        assertEquals("1.50", ((TextView) app.findViewById(R.id.tv_app_money)).getText().toString());
        click(app.findViewById(R.id.btn_down_app));
        // The download button hands the app's page on the backend to a browser through
        // ACTION_VIEW.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(BACKEND.url() + "page/app/201"), browser.getData());

        click(app.findViewById(R.id.btn_commit_task));
        // Committing with no picture only raises a toast and leaves the screen open.
        assertEquals("请上传一张图片", ShadowToast.getTextOfLatestToast());
        File file = takePhoto(app, true);
        click(app.findViewById(R.id.btn_commit_task));
        waitUntil(app::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Task 201 is now recorded with status "1" for this user. The image fetched back from the
        // URL the backend stored must equal the photo file byte for byte.
        assertEquals("1", BACKEND.user(id).taskStatus.get("201"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(BACKEND.user(id).taskImages.get("201")));

        // A fresh open shows the status-1 label on the button.
        assertEquals("审核中", ((Button) open("201", "速读小说").findViewById(R.id.btn_down_app)).getText().toString());
    }

    /** The camera is asked for a screenshot and comes back, having written a picture or not; its file. */
    private static File takePhoto(AppDownloadDetailActivity app, boolean written) throws Exception {
        // Both permissions are granted first, so the tap goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(app.findViewById(R.id.iv_upload));
        click(app.findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult capture = shadowOf(app).getNextStartedActivityForResult();
        // EXTRA_OUTPUT names the file the camera should write, and the test writes its picture at
        // that path.
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // With written false nothing is put at the path, so the later upload has no picture to
        // send.
        if (written) SettingsTest.image(file);
        // RESULT_OK with null data, as a camera answers when it has written to EXTRA_OUTPUT.
        shadowOf(app).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return file;
    }

    /** Taps before the details arrive do nothing; a failed upload or token request ends the loading popup. */
    @Test
    public void earlyTapsAndFailedCommitsLeaveScreenUsable() throws Exception {
        signIn("13700000903");
        // No appid extra is given, so no details arrive and the taps that follow find nothing to
        // open.
        AppDownloadDetailActivity early = start(AppDownloadDetailActivity.class);
        click(early.findViewById(R.id.btn_down_app));
        click(early.findViewById(R.id.iv_demo));
        assertNull(shadowOf(early).getNextStartedActivity());

        AppDownloadDetailActivity app = open("201", "速读小说");
        View root = app.getWindow().getDecorView();
        takePhoto(app, false);
        click(app.findViewById(R.id.btn_commit_task));
        // The loading popup is found by its text: it must show at once and be gone once the upload
        // fails.
        assertNotNull(withText(root, "请稍后"));
        waitUntil(() -> withText(root, "请稍后") == null);
        // Here the requests go to a path the backend does not serve, and the popup must still
        // close.
        withBackendGone(() -> {
            click(app.findViewById(R.id.btn_commit_task));
            waitUntil(() -> withText(root, "请稍后") == null);
        });
        // Neither failure may finish the activity.
        assertFalse(app.isFinishing());
    }

    /** ShZt "1" and "2" close the task; "3" and any other value reopen it. */
    @Test
    public void statusSetsButtonAndTaskBox() throws Exception {
        String id = signIn("13700000902");
        // Each row holds the ShZt value, the expected button label, whether the task stays open
        // ("y" or "n") and the background colour resource id as a string.
        String[][] cases = {{"1", "审核中", "n", "" + R.color.text_gray}, {"2", "已完成", "n", "" + R.color.text_green_deep},
                {"3", "开始任务", "y", "" + R.color.text_red}, {"0", "开始任务", "y", "" + R.color.text_red}};
        for (String[] c : cases) {
            // Setting the status on the backend before each open makes the details request return
            // it.
            BACKEND.user(id).taskStatus.put("202", c[0]);
            AppDownloadDetailActivity app = open("202", "天天记账");
            Button button = app.findViewById(R.id.btn_down_app);
            boolean open = c[2].equals("y");
            assertEquals(c[1], button.getText().toString());
            assertEquals(open, button.isClickable());
            assertEquals(open ? View.VISIBLE : View.GONE, app.findViewById(R.id.ll_task).getVisibility());
            // The button's background must be a plain ColorDrawable of the expected colour.
            assertEquals(app.getColor(Integer.parseInt(c[3])), ((ColorDrawable) button.getBackground()).getColor());
        }
    }
}
