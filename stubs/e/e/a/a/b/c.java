// Stands in for the speech SDK's recognition request: it carries the audio bytes. The other
// settings tune the cloud service; the local engine of the stand-in (e.e.a.a.d.b) has no use
// for them.
package e.e.a.a.b;

import e.e.a.a.a.b;

public class c {
    private byte[] data;

    public static c x() {
        return new c();
    }

    public void O(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void U(b sourceType) {
    }

    public void Q(int value) {
    }

    public void R(int value) {
    }

    public void N(int value) {
    }

    public void S(String value) {
    }
}
