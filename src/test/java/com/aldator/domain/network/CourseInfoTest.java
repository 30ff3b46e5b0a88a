/*
 * Round-trips a CourseInfo holding a CourseTopic through Java object serialization, as when it is
 * put in an intent as Serializable, and checks that the topic's name survives.
 */
package com.aldator.domain.network;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CourseInfoTest {

    /** As a home list item with a course of a topic is handed to the next screen. */
    @Test
    public void aCourseWithItsTopicIsPassedAsSerializable() throws Exception {
        CourseTopic topic = new CourseTopic();
        topic.setName("基金入门");
        CourseInfo course = new CourseInfo();
        course.setCourses_topic(topic);

        // writeObject throws NotSerializableException if CourseInfo or the topic it holds cannot
        // be serialized.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(course);
        CourseInfo read = (CourseInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("基金入门", read.getCourses_topic().getName());
    }
}
