/*
 * Dialog click handler that switches the app font to the item it was built with. When that name
 * differs from AppContext.selectedFont, it saves the name and loads the typeface from
 * AppContext.fontDir, or takes the default typeface for the default font. It installs the file
 * when FeatureFlags.installFonts is set, then saves the regular and bold file names and redraws
 * text under the stored view.
 */
package phone.com.mediapad.helper;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.FontInstaller;

import phone.com.mediapad.FeatureFlags;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.FontItem;

final class FontSelectListener implements android.content.DialogInterface.OnClickListener {
        private final FontItem fontItem;
        private final View view;

        FontSelectListener(final FontItem fontItem, final View view) {
            super();
            this.fontItem = fontItem;
            this.view = view;
        }

        /**
         * The clicked index is ignored, and choosing the current font again does nothing;
         * AppContext.selectedFont must be non-null for the equals call.
         */
        public final void onClick(final DialogInterface dialog, final int which) {
            if(!AppContext.selectedFont.equals(this.fontItem.name)) {
                AppContext.selectedFont = this.fontItem.name;
                AppConfig.instanceEditor.putString("selected_font", AppContext.selectedFont).commit();
                if(!AppContext.defaultFont.equals(AppContext.selectedFont)) {
                    // Example: fontDir + "Kai" + ".ttf". fileName must match the file name without
                    // its extension.
                    String fontPath = AppContext.fontDir + this.fontItem.fileName + ".ttf";
                    AppContext.typeface = Typeface.createFromFile(fontPath);
                    if(FeatureFlags.installFonts) {
                        try {
                            // An install failure is only logged, and the typeface already loaded
                            // stays in use.
                            new FontInstaller().install(fontPath);
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    AppContext.typeface = AppContext.defaultTypeface;
                }

                AppConfig.instanceEditor.putString("selected_fontname", this.fontItem.fileName).commit();
                AppConfig.instanceEditor.putString("selected_fontname_Bold", this.fontItem.boldFileName).commit();
                WeiboDisplaySettings.invalidateTextViews(this.view, true);
            }
        }
    }
