/*
 * Carries a result callback across a Parcel as a binder. Writing lazily creates a
 * LocalReceiverStub whose send calls onReceiveResult, which is empty here and can be overridden.
 * Reading uses the local implementation when the binder lives in this process and a proxy
 * otherwise.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public IResultReceiver mReceiver;
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local implementation when the binder lives in this process
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // The local interface is used only if it implements IResultReceiver; otherwise calls
            // go through the proxy.
            receiver = local != null && local instanceof IResultReceiver ? (IResultReceiver) local : new IResultReceiver.Stub.Proxy(binder);
        }
        mReceiver = receiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void onReceiveResult(int result, Bundle data) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock keeps two concurrent writes from each creating their own stub.
        synchronized(this) {
            if(mReceiver == null) {
                mReceiver = new LocalReceiverStub();
            }

            parcel.writeStrongBinder(mReceiver.asBinder());
        }
    }

    public class LocalReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }
}
