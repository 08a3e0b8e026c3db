package com.bamenshenqi.greendaolib.bean;

/**
 * One search the user made (the search history): greenDAO entity of table SEARCH_ENTITY.
 */
public class SearchEntity {
    private Long id;
    private String key;

    public SearchEntity(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public SearchEntity(String key) {
        this.key = key;
    }

    public SearchEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
