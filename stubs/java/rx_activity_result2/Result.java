package rx_activity_result2;

import android.content.Intent;

/**
 * Stand-in for RxActivityResult's Result (RxActivityResult is not served here), with the member
 * names the callers use: b() is the result code, a() the data Intent.
 */
public class Result<T> {
    private final int resultCode;
    private final Intent data;

    Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int b() {
        return resultCode;
    }

    public Intent a() {
        return data;
    }
}
