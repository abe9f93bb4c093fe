// Stand-in for the permission library's request helper: asks through the current activity.
package d.f.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.pets.core.foundation.activity.ActivityHolder;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public static final int REQUEST_CODE = 7;

    /**
     * Calls back b with all permissions when all are granted already; otherwise asks the current
     * activity for the missing ones and reports once the answer comes.
     */
    public static void a(Context context, c_2 callback, String[] permissions) {
        String[] missing = denied(context, permissions);
        if (missing.length == 0) {
            callback.b(permissions);
            return;
        }
        AppCompatActivity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            // Nobody to ask.
            callback.a(missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static String[] denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * Headless fragment that asks for the permissions and receives the answer.
     */
    public static class RequestFragment extends Fragment {
        public c_2 callback;
        public String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(denied(requireContext(), permissions), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Checked again, so the report matches what the app may now do.
            String[] missing = denied(requireContext(), permissions);
            if (missing.length == 0) {
                callback.b(permissions);
            } else {
                callback.a(missing);
            }
            callback = null;
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
