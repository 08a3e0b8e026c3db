/*
 * Holds one DAO per table, each with its own cloned DaoConfig so that the identity scope cache
 * belongs to this session alone. For each DAO, the constructor clones the master's config, gives
 * it the scope type, builds the DAO and registers it under its entity class. That registration
 * lets AbstractDaoSession's generic calls find it. clear empties both caches.
 */
package com.bamenshenqi.greendaolib.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import com.bamenshenqi.greendaolib.bean.AppShareInfo;
import com.bamenshenqi.greendaolib.bean.SearchEntity;

/**
 * The session of the app's local database (greenDAO generated style): one DAO a table.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchEntityDaoConfig;

    private final SearchEntityDao searchEntityDao;
    private final DaoConfig appShareInfoDaoConfig;
    private final AppShareInfoDao appShareInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps two sessions from sharing cached entities. get returns null for a DAO
        // class not registered in DaoMaster, and clone then throws.
        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);

        registerDao(SearchEntity.class, searchEntityDao);

        appShareInfoDaoConfig = daoConfigMap.get(AppShareInfoDao.class).clone();
        appShareInfoDaoConfig.initIdentityScope(type);
        appShareInfoDao = new AppShareInfoDao(appShareInfoDaoConfig, this);
        registerDao(AppShareInfo.class, appShareInfoDao);
    }

    /**
     * After clearing, loads read from the database again and return new objects instead of the
     * cached ones.
     */
    public void clear() {
        searchEntityDaoConfig.clearIdentityScope();
        appShareInfoDaoConfig.clearIdentityScope();
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public AppShareInfoDao getAppShareInfoDao() {
        return appShareInfoDao;
    }
}
