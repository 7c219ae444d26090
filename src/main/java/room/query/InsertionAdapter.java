/*
 * Base for inserting one entity. insert borrows a shared statement, lets the subclass write the
 * entity's values into it through bind, then runs it. The finally block returns the statement
 * through release even when binding throws.
 */
package room.query;

import androidx.room.h_2;

import o0.f_2;

public abstract class InsertionAdapter<T> extends SharedSQLiteStatement
{
	public InsertionAdapter(h_2 database)
	{
		super(database);
	}

	protected abstract void bind(f_2 stmt, T entity);

	public final void insert(T entity)
	{
		f_2 stmt = acquire();
		try
		{
			this.bind(stmt, entity);
			stmt.h0();
		}
		finally
		{
			release(stmt);
		}
	}
}
