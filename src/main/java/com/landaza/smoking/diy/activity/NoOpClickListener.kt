/*
 * Stateless singleton click listener that ignores every tap it receives.
 */
package com.landaza.smoking.diy.activity

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
