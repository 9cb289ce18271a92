package lorvelio.srs;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with two packages left to the test class path: org.apache.http, so that the app's
 * DefaultHttpClient calls use httpclient 4.5 whole (android-all holds an older, incompatible part of
 * it), and the stand-in backend with the org.json it answers in, so that every test sandbox talks to
 * the one server and store that the tests look at.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquirePackage("org.json")
                .doNotAcquirePackage("stub")
                .build();
    }
}
