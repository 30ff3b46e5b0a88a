/*
 * Declares the app's Realm storage calls: queries by user id, by a string field value, or by user
 * id plus message type; deletes by user id, by field value or for a whole class; inserts or
 * updates, with one overload taking a Realm success callback; copies of Realm objects out of the
 * database; and a string key/value store.
 */
package com.aldator.talicaiclient.model.db;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public interface DBHelper {

    <T extends RealmModel> RealmResults<T> queyDataByUserId(Class<T> classname , long id);


    <T extends RealmObject>  List<T> queyDataByFieldName(Class<T> classname , String fieldName, String value);

    <T extends RealmObject>  RealmResults<T> queyDataByFieldName2(Class<T> classname , String fieldName, String value);

    <T extends RealmModel> RealmResults<T> queyNoticeData(Class<T> classname , long uid , int messageType);

    <T extends RealmModel> void deleteByUserId(Class<T> classname, long id);

    <T extends RealmModel>  void deleteAll(Class<T> classname);

    <T extends RealmModel> void insertOrUpdate(final Iterable<T> data, Realm.Transaction.OnSuccess OnSuccess);

    <T extends RealmModel> void insertOrUpdate(final Iterable<T> data);

    void insertOrUpdate(RealmObject realObject);

    <T extends RealmObject> List<T> copyFromRealm(Iterable<T> realmResults);

    <T extends RealmObject> T copyFromRealm(T object);

    /**
     * The key/value calls work with plain strings and take no Realm class argument.
     */
    String queryByKey(String key);

    void insertOrUpdate(String key, String value);

    void deleteByKey(String key);

    <T extends RealmModel> void deleteByFieldName(Class<T> classname, String fieldName, String value);

}
