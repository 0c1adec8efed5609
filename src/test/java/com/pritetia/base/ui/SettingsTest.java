/*
 * Exercises the profile editor: renaming through EditNameActivity, replacing the avatar through a
 * gallery pick and upload, and logging out. The avatar steps need real pixels, so the class runs
 * with native graphics. It writes a red PNG with image and checks loaded pictures with showsRed
 * against the same colour. EditActivity is built through an ActivityController so it can be paused
 * and resumed, which is how the screen picks up the new name after the rename screen finishes.
 */
package com.pritetia.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give Bitmap real pixel storage, which compress and getPixel here depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {

    /** A real PNG written where a camera or gallery would leave it. */
    static File image(File file) throws Exception {
        // Parent folders are created first because FileOutputStream does not create them.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A plain red 8 by 8 bitmap keeps a red middle pixel however it is scaled when shown.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether the view shows a loaded picture whose middle is red, the test pictures' colour. */
    static boolean showsRed(ImageView view) {
        // A missing drawable, or any drawable that is not a bitmap, counts as not showing the
        // picture.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
    }

    @Test
    public void nameAvatarAndLogout() throws Exception {
        String id = signIn("13700000601");
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class).setup();
        EditActivity edit = controller.get();
        TextView name = edit.findViewById(R.id.tv_name);
        waitUntil(() -> "用户0601".contentEquals(name.getText()));

        click(edit.findViewById(R.id.ll_edit_name));
        EditNameActivity editName = (EditNameActivity) follow(edit);
        EditText field = editName.findViewById(R.id.edt_new_name);
        assertEquals("用户0601", field.getText().toString());
        // An empty name is refused with a field error; the zero-toast check later confirms that no
        // request message was shown.
        field.setText("");
        click(editName.findViewById(R.id.btn_edit_done));
        assertEquals("请输入昵称", field.getError());
        field.setText("小明");
        click(editName.findViewById(R.id.btn_edit_done));
        waitUntil(editName::isFinishing);
        assertEquals("小明", BACKEND.user(id).name);
        // Pausing and resuming runs the screen's resume path, which reloads the name.
        controller.pause().resume();
        waitUntil(() -> "小明".contentEquals(name.getText()));
        assertEquals(0, ShadowToast.shownToastCount());

        click(edit.findViewById(R.id.ll_edit_head));
        click(edit.findViewById(R.id.tv_select_photo));
        // The pick flow asks for a permission first. Granting it in the shadow application and
        // passing the result back lets the gallery intent start.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = image(new File(edit.getCacheDir(), "avatar.png"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image stored for the user must equal the PNG file byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(BACKEND.user(id).img));
        waitUntil(() -> showsRed(edit.findViewById(R.id.iv_head)));
        MainActivity home = start(MainActivity.class);
        waitUntil(() -> showsRed(home.findViewById(R.id.iv_head)));
        // A picture whose upload token does not come ends the loading popup.
        click(edit.findViewById(R.id.ll_edit_head));
        click(edit.findViewById(R.id.tv_select_photo));
        Intent again = shadowOf(edit).getNextStartedActivityForResult().intent;
        // With the backend gone no upload token arrives, and the step passes once the "请稍后" popup
        // text has left the window.
        withBackendGone(() -> {
            shadowOf(edit).receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            waitUntil(() -> withText(edit.getWindow().getDecorView(), "请稍后") == null);
        });

        click(edit.findViewById(R.id.btn_exit));
        // The exit button asks for confirmation; "确定" clears the stored id to an empty string and
        // opens LoginActivity.
        click(withText(edit.findViewById(android.R.id.content), "确定"));
        assertTrue(edit.isFinishing());
        assertEquals("", SPUtils.getInstance().getString(Constants.SP_CUSTOMID));
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
