/*
 * Filters AreaActivity's allItems into searchItems as the search text changes; only
 * afterTextChanged does any work. Non-empty text clears the previous results, refills them, and
 * shows the result grid and clear button. Empty text hides both and leaves searchItems as it was.
 */
package com.pritatec.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pritatec.common.model.AreaInfo;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;

class AreaSearchTextWatcher implements TextWatcher {

    final AreaActivity activity;

    AreaSearchTextWatcher(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.searchItems.clear();
            String text = activity.searchInput.getText().toString();
            LogUtil.debug("dev", "是不是汉字啊  :  " + RegexUtils.isAllChinese(text));
            LogUtil.debug("dev", "是不是字母啊  :  " + RegexUtils.isAllLetters(text));
            // All-Chinese text keeps each area whose name starts with it, in allItems order; for
            // example, a two-character query keeps every name beginning with those two characters.
            if (RegexUtils.isAllChinese(text)) {
                for (AreaInfo area : activity.allItems) {
                    if (area.getName().startsWith(text)) {
                        activity.searchItems.add(area);
                    }
                }
            } else if (RegexUtils.isAllLetters(text)) {

            }
            // The grid and clear button are shown even when nothing matched, so an empty result
            // appears as an empty grid.
            activity.searchAdapter.notifyDataSetChanged();
            activity.searchGrid.setVisibility(View.VISIBLE);
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.searchGrid.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
