/*
 * Sends a result code and Bundle back across processes by parceling a binder. Writing to a parcel
 * lazily creates a ReceiverStub, whose incoming calls end in deliverResult. Reading from a parcel
 * wraps the received binder with IResultReceiver.Stub.asInterface.
 */
package support.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final boolean async;
    final Handler handler;
    IResultReceiver receiver;

    ResultReceiver(Parcel parcel) {
        this.async = false;
        this.handler = null;
        this.receiver = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The lock ensures that concurrent parceling creates only one stub, so each parcel carries
        // the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Empty here; a subclass that overrides it receives each result.
     */
    protected void deliverResult(int resultCode, Bundle resultData) {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    class ReceiverStub extends IResultReceiver.Stub {
        ReceiverStub() {
        }

        @Override // support.result.IResultReceiver
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // With a handler the result is posted as a ResultCallback and delivered on that
            // handler's thread; without one, deliverResult runs on the thread that made the call.
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(new ResultCallback(resultCode, resultData));
            } else {
                ResultReceiver.this.deliverResult(resultCode, resultData);
            }
        }
    }

    class ResultCallback implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultCallback(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override // java.lang.Runnable
        public void run() {
            ResultReceiver.this.deliverResult(this.resultCode, this.resultData);
        }
    }
}
