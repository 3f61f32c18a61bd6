// Stand-in for the PictureSelector 1.x fork (not served by any registry): the holder (obfuscated a.i) of
// the grid adapter's listener e, which the activities showing the grid implement.
package com.luck.picture.lib.a;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public final class i_2 {
    private i_2() {
    }

    public interface e_2 {
        /** onTakePhoto: the camera cell was tapped */
        void y();

        /** onChange: the selection changed */
        void a(List<LocalMedia> selectImages);

        /** onPictureClick */
        void b(LocalMedia media, int position);
    }
}
