package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

import java.util.concurrent.CountDownLatch;

/**
 * One class serves several callback roles, chosen by type. The constructor decides which kind of
 * object target holds.
 */
public final class LatchCallback implements OnSuccessListener, OnFailureListener, OnTokenCanceledListener {
    public final int type;
    public final Object target;

    public LatchCallback(LatchCallback inner) {
        this.type = 0;
        this.target = inner;
    }

    public LatchCallback() {
        this.type = 2;
        this.target = new CountDownLatch(1);
    }

    public LatchCallback(int type) {
        this.type = type;
        if (type != 3) {
            // Any type other than 3 wraps a new type-3 instance, and type 3 holds a SimpleTask.
            this.target = new LatchCallback(3);
            return;
        }
        this.target = new SimpleTask();
    }

    public LatchCallback(TaskCompleter source) {
        this.type = 4;
        this.target = source;
    }

    @Override
    public void onSuccess(Object result) {
        int type = this.type;
        Object target = this.target;
        // Type 0 forwards to the wrapped callback's onCanceled. Other types expect a
        // CountDownLatch target, so only the no-argument constructor fits.
        switch (type) {
            case 0:
                ((LatchCallback) target).onCanceled();
                break;
            default:
                ((CountDownLatch) target).countDown();
                break;
        }
    }

    @Override
    public void onCanceled() {
        int type = this.type;
        Object target = this.target;
        // Type 2 releases its latch. Other types expect a TaskCompleter target, as set by the
        // type-4 constructor.
        switch (type) {
            case 2:
                ((CountDownLatch) target).countDown();
                break;
            default:
                ((TaskCompleter) target).task.complete();
                break;
        }
    }

    /**
     * Needs a CountDownLatch target, which only the no-argument constructor creates.
     */
    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }
}
