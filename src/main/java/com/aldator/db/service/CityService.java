/*
 * Reads enabled child locations of a parent id through a LocationDao taken from a greenDAO session
 * on its own database file.
 */
package com.aldator.db.service;

import android.content.Context;

import com.aldator.domain.gen.LocationDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import app.core.db.DaoSessionFactory;
import app.dao.session.Location;

/**
 * 城市信息查询service
 */
public class CityService {
    private Context context;
    private LocationDao locationDao;
    public CityService(Context context){
        this.context = context;
        // Reads from the separate city.db, not aldator.db.
        locationDao = DaoSessionFactory.getDaoSession(context, context.getFilesDir() + "/city.db").getLocationDao();
    }
    /**
     * The two where conditions are joined with AND, so only rows with this ParentId and Enabled
     * true come back; no match gives an empty list.
     */
    public List<Location> findCities(int parentId){
        QueryBuilder<Location> qb = locationDao.queryBuilder();
        qb.where(LocationDao.Properties.ParentId.eq(parentId)
                , LocationDao.Properties.Enabled.eq(true));
        return qb.list();
    }
}
