/*
 * Inflates the azkar layout as the page shown in the main container when the azkar tab is chosen.
 */
package ir.soltato.oqatsharee;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Second tab: a few lines of azkar in the Arabic font.
 */
public class AzkarFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would add it a second time.
        return inflater.inflate(R.layout.fragment_azkar, container, false);
    }
}
