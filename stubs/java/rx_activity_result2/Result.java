package rx_activity_result2;

import android.content.Intent;

/**
 * Stand-in for RxActivityResult's Result (RxActivityResult is not served here): the result code and
 * the data Intent.
 */
public class Result<T> {
    private final int resultCode;
    private final Intent data;

    /**
     * Keeps no target activity, so unlike the library's Result there is no targetUI().
     */
    Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
