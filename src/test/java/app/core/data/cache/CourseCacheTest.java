/*
 * Exercises CourseCache against the test app: lessons saved for a course feed its learned count
 * and next-lesson lookup, and a course saved with only a category id is read back with the
 * category row written separately to its table.
 */
package app.core.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.aldator.domain.gen.CategoryInfoExt;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CategoryInfo;
import com.aldator.domain.network.CourseInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.db.DaoSessionFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseCacheTest {

    @Test
    public void learnedLessonsAreCountedAndTheNextLessonFollowsTheCurrentOne() {
        CourseCache cache = CourseCache.getInstance(RuntimeEnvironment.getApplication());
        // All three lessons carry 3 as their second argument, the course id every later call uses.
        cache.saveLessons(Arrays.asList(
                new LessonInfoExt(101L, 3L, "One", null, null, 0L, false),
                new LessonInfoExt(102L, 3L, "Two", null, null, 0L, false),
                new LessonInfoExt(103L, 3L, "Three", null, null, 0L, false)));

        cache.markLearned(3, 101, true);
        cache.markLearned(3, 102, true);

        assertEquals(2, cache.getLearnedCount(3));
        // findLesson returns the lesson after the given one: after 102 comes 103, named Three, and
        // after the last one, 103, there is none, hence null.
        assertEquals("Three", cache.findLesson(3, 102).getName());
        assertNull(cache.findLesson(3, 103));
    }

    @Test
    public void aCachedCourseResolvesItsCategoryFromTheStoredId() {
        CourseCache cache = CourseCache.getInstance(RuntimeEnvironment.getApplication());
        // The category is written straight to its table first, so the course below only needs to
        // carry its id, 5.
        DaoSessionFactory.getDaoSession(RuntimeEnvironment.getApplication(), "").getCategoryInfoDao()
                .insertOrReplace(new CategoryInfoExt(5L, "基金"));
        CategoryInfo category = new CategoryInfo();
        category.setCategoryId(5L);
        CourseInfo info = new CourseInfo();
        info.setCourseId(8L);
        info.setCategory(category);
        cache.saveCourses(Collections.singletonList(new CourseInfoExt(info)));

        assertEquals("基金", cache.findCourse(8).getCategory().getName());
    }
}
