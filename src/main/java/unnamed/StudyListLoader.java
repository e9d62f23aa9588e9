/*
 * Rebuilds the application's study list by clearing it and then adding every product parsed from a
 * property list file in the app assets.
 */
package unnamed;

import com.mivenor.purposedriven.application.PDApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StudyListLoader implements Runnable
{
    public StudyListLoader(final PDApplication application)
    {
        this.application = application;
    }

    @Override
    public final void run()
    {
        this.application.studyList.clear();
        InputStream stream = null;

        try
        {
            stream = this.application.getAssets().open("StudyListSource.plist");
        }
        catch (IOException e)
        {
            // If opening fails, the stack trace is printed and the parser is then handed a null
            // stream; the list was already cleared.
            e.printStackTrace();
        }

        final List list;
        list = ProductParser.parseProducts(stream);
        this.application.studyList.addAll(list);
    }

    final PDApplication application;
}
