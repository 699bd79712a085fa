/*
 * Lazily creates one of three ML component objects per key, and the type byte fixed at
 * construction decides which. Type 0 expects LoggingOptions and builds a PhotoContainer. Type 1
 * expects PickerOptions and builds a VideoPickerLoader. Any other value expects a ModuleRequest
 * and builds a BarcodeDetectorImpl. Every branch takes its Context and InstanceIdProvider from the
 * LoginPage singleton, so that singleton must be ready before create runs. A key of the wrong
 * class throws ClassCastException.
 */
package app.collect;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import app.ui2.PickerOptions;
import app.picker.PickerSession;
import app.ui2.VideoPickerLoader;

import app.ui3.BarcodeDetectorImpl;
import app.ui3.CompositeListener;
import app.ui3.ModuleRequest;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;

import mlkit.internal.InstanceIdProvider;
import mlkit.internal.LoginPage;

import com.google.android.datatransport.runtime.TransportRuntime;

import android.content.Context;

import java.util.ArrayList;

public final class LoaderFactory extends LazyInstanceMap {
    /**
     * Fixed for the life of the factory, so each factory builds only one kind of object.
     */
    public final byte type;

    public LoaderFactory(byte b) {
        // The map builds each instance once per key, through create.
        super();
        this.type = b;
    }

    @Override
    public final Object create(Object obj) {
        switch (this.type) {
            case 0:
                {
                    LoggingOptions options = (LoggingOptions) obj;
                    Object obj2 = PhotoContainer.DEFAULT;
                    LoginPage loginPage = LoginPage.getInstance();
                    Context context = LoginPage.getInstance().getContext();
                    ArrayList<DefaultCallbacks> eventInterceptors = new ArrayList<>();
                    DefaultCallbacks interceptor = new DefaultCallbacks((byte) 3);
                    CCTDestination logSource = CCTDestination.INSTANCE;
                    // TransportRuntime must be initialized before getInstance is called, so these
                    // two calls keep this order.
                    TransportRuntime.initialize(context);
                    TransportRuntime.getInstance().newFactory(logSource);
                    CCTDestination.INSTANCE.getSupportedEncodings().contains(Encoding.of("json"));
                    eventInterceptors.add(interceptor);
                    Context context1 = loginPage.getContext();
                    InstanceIdProvider provider = (InstanceIdProvider) loginPage.get(InstanceIdProvider.class);
                    return new PhotoContainer(context1, provider);
                }
            case 1:
                {
                    PickerOptions options = (PickerOptions) obj;
                    Object obj3 = VideoPickerLoader.videoPicker;
                    LoginPage loginPage = LoginPage.getInstance();
                    Context context = LoginPage.getInstance().getContext();
                    // The picker session receives the key's options, so each distinct
                    // PickerOptions key gets a loader set up for those options.
                    PickerSession detector = new PickerSession(context, options);
                    Context context1 = loginPage.getContext();
                    InstanceIdProvider provider = (InstanceIdProvider) loginPage.get(InstanceIdProvider.class);
                    return new VideoPickerLoader(context1, provider, detector);
                }
            default:
                {
                    ModuleRequest moduleRequest = (ModuleRequest) obj;
                    Object sConfig = BarcodeDetectorImpl.sInstance;
                    LoginPage loginPage = LoginPage.getInstance();
                    Context context = LoginPage.getInstance().getContext();
                    // The module request feeds both the listener and, through moduleName, the
                    // detector, so the detector's module name matches its request.
                    CompositeListener listener = new CompositeListener(context, moduleRequest);
                    String moduleName = moduleRequest.moduleName;
                    Context context1 = loginPage.getContext();
                    InstanceIdProvider provider = (InstanceIdProvider) loginPage.get(InstanceIdProvider.class);
                    return new BarcodeDetectorImpl(context1, provider, listener, moduleName);
                }
        }
    }
}
