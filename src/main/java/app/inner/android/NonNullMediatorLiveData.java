package app.inner.android;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Lxxx/inner/android/NonNullMediatorLiveData;", "T", "Landroidx/lifecycle/MediatorLiveData;", "()V", "app_qh360Release"})
public final class NonNullMediatorLiveData<T> extends MediatorLiveData<T> {
}
