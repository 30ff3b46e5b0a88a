package app.core.data.cache;

import android.content.Context;

import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.CourseInfoExtDao;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.gen.LessonInfoExtDao;

import java.util.List;

import app.core.db.DaoSessionFactory;
import app.dao.session.DaoSession;

/**
 * Local copy of the courses the user has seen and of their lessons, with the learned state of each
 * lesson. Lives in the app's greenDAO database.
 */
public class CourseCache {

    private static CourseCache instance;

    private final CourseInfoExtDao courseDao;
    private final LessonInfoExtDao lessonDao;

    private CourseCache(DaoSession session) {
        courseDao = session.getCourseInfoDao();
        lessonDao = session.getLessonInfoDao();
    }

    public static synchronized CourseCache getInstance(Context context) {
        if (instance == null) {
            instance = new CourseCache(DaoSessionFactory.getDaoSession(context.getApplicationContext(), ""));
        }
        return instance;
    }

    /** limit courses from the given row offset, newest first. */
    public List<CourseInfoExt> getCourses(int offset, int limit) {
        return courseDao.queryBuilder().orderDesc(CourseInfoExtDao.Properties.PublishTime)
                .offset(offset).limit(limit).list();
    }

    public void saveCourses(List<CourseInfoExt> courses) {
        if (courses != null && !courses.isEmpty()) {
            courseDao.insertOrReplaceInTx(courses);
        }
    }

    public CourseInfoExt findCourse(long courseId) {
        return courseDao.load(courseId);
    }

    /** Removes the course and its lessons. */
    public void deleteCourse(long courseId) {
        courseDao.deleteByKey(courseId);
        lessonDao.queryBuilder().where(LessonInfoExtDao.Properties.CourseId.eq(courseId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveLessons(List<LessonInfoExt> lessons) {
        if (lessons != null && !lessons.isEmpty()) {
            lessonDao.insertOrReplaceInTx(lessons);
        }
    }

    /** The lesson itself, or null when it is not cached. */
    public LessonInfoExt findLessonInfo(long courseId, long lessonId) {
        return lessonDao.queryBuilder().where(LessonInfoExtDao.Properties.CourseId.eq(courseId),
                LessonInfoExtDao.Properties.LessonId.eq(lessonId)).unique();
    }

    /** The lesson after lessonId in the course, or null after the last one. */
    public LessonInfoExt findLesson(long courseId, long lessonId) {
        List<LessonInfoExt> next = lessonDao.queryBuilder().where(LessonInfoExtDao.Properties.CourseId.eq(courseId),
                LessonInfoExtDao.Properties.LessonId.gt(lessonId)).orderAsc(LessonInfoExtDao.Properties.LessonId).limit(1).list();
        return next.isEmpty() ? null : next.get(0);
    }

    public void markLearned(long courseId, long lessonId, boolean learned) {
        LessonInfoExt lesson = findLessonInfo(courseId, lessonId);
        if (lesson != null) {
            lesson.setHasLearned(learned);
            lessonDao.update(lesson);
        }
    }

    /** Forgets every cached course and lesson, as on logout. */
    public void clear() {
        courseDao.deleteAll();
        lessonDao.deleteAll();
    }

    public int getLearnedCount(long courseId) {
        return (int) lessonDao.queryBuilder().where(LessonInfoExtDao.Properties.CourseId.eq(courseId),
                LessonInfoExtDao.Properties.HasLearned.eq(true)).count();
    }
}
