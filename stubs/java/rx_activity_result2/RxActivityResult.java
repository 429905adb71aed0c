package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for RxActivityResult (not served here): starts an activity for a result through a
 * headless fragment added to the caller, which must be a FragmentActivity, and emits the result
 * once.
 */
public class RxActivityResult {

    /**
     * Nothing to register in this stand-in; kept for the callers.
     */
    public static void register(Application application) {
    }

    /**
     * The library also offers on(Fragment); this stub takes only an activity.
     */
    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        /**
         * Starts the intent when subscribed.
         */
        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                ResultFragment<T> fragment = new ResultFragment<>();
                fragment.emitter = emitter;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, null).commitNowAllowingStateLoss();
                fragment.startActivityForResult(intent, 1);
            });
        }
    }

    /**
     * Headless fragment that receives the one result, emits it and removes itself.
     */
    public static class ResultFragment<T> extends Fragment {
        private ObservableEmitter<Result<T>> emitter;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(new Result<>(resultCode, data));
                emitter.onComplete();
            }
        }
    }
}
