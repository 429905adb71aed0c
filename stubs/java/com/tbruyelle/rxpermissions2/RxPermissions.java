package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for RxPermissions (not served here): asks for runtime permissions through a headless
 * fragment when subscribed. Permissions already granted answer at once.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Permission per name: the granted ones first, then the user's answers.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> granted = new ArrayList<>();
            List<String> asked = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new Permission(true));
                } else {
                    asked.add(name);
                }
            }
            if (asked.isEmpty()) {
                return Observable.fromIterable(granted);
            }
            ReplaySubject<Permission> answers = ReplaySubject.create();
            fragment().request(asked.toArray(new String[0]), answers);
            // Granted names come first here, while RxPermissions answers in the order the names
            // were asked.
            return Observable.fromIterable(granted).concatWith(answers);
        });
    }

    /**
     * True once every permission is granted, false if any is refused.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and hands the answers on.
     */
    public static class PermissionsFragment extends Fragment {
        private String[] asked;
        private ReplaySubject<Permission> answers;

        void request(String[] permissions, ReplaySubject<Permission> answers) {
            this.asked = permissions;
            this.answers = answers;
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An interrupted request answers with empty arrays: a name without an answer is refused.
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            for (String name : asked) {
                answers.onNext(new Permission(granted.contains(name)));
            }
            answers.onComplete();
        }
    }
}
