// Stand-in for the j2 library.
package com.sonyericsson.j2.content;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class AhaImageFactory {

    private final Resources mResources;

    public AhaImageFactory(Context context) {
        mResources = context.getResources();
    }

    public byte[] getImage(int resourceId) {
        try (InputStream in = mResources.openRawResource(resourceId)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
