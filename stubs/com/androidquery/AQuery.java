// Stand-in for the Android Query helper library's AQuery (com.androidquery); not served by Maven Central.
package com.androidquery;

import android.content.Context;

public class AQuery extends AbstractAQuery<AQuery> {
    public AQuery(Context context) {
        super(context);
    }
}
