package com.lanbevo.model.dao;

// Data Access Object
public class Dao {
}
