/*
 * Subclasses ItemBg with only the layout-inflation constructor and adds no behaviour.
 */
package com.teldebex.game;

import android.content.Context;
import android.util.AttributeSet;

public class OptionItemView extends ItemBg {
	public OptionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
