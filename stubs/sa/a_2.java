// Stand-in for the ExoVideoView library's volume/brightness gesture listener, under the name the app's
// build gives it (com.jarvanmo:exoplayerview is not served here): D() after a volume change, q() after a
// brightness change.
package sa;

public interface a_2 {
    void D();

    void q();
}
