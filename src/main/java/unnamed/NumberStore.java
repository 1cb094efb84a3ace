package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Holds one int in the RMS record store named storeName. Every call opens and closes the store, so
 * no open handle is kept between calls.
 */
public final class NumberStore {
  public String storeName;
  private RecordStore store = null;
  private DataInputStream input;
  private int number;
  
  public NumberStore(String storeName)
  {
  this.storeName=storeName;
  }
  
  //Saving to record store
  public final void save(int number)
  {
    // check to see if we need to delete the record store 
    delete();
    
    // open up the record store 
    open();
    
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    DataOutputStream dataOutput = new DataOutputStream(output);
    byte dataArray[];
    try{
    dataOutput.writeInt(number);
    dataArray = output.toByteArray();
    int recId = store.addRecord(dataArray, 0, dataArray.length);
    recId = store.addRecord(dataArray, 0, dataArray.length);
    System.out.println("Record ID " + recId);
    }
    catch (Exception e){
      System.out.println("Error");
    }
    try {
     input.close();
    } catch(Exception e) {}
    
    //Close the record store
    close();
  }
  
  //Loading from record store
  public final int load() {
    try 
    {
      open();
      // Record ID 1 is the first ID a new store hands out. save deletes the store before writing,
      // so its value lands there.
      byte data[] = store.getRecord(1);
      ByteArrayInputStream inputArray = new ByteArrayInputStream(data);
      input = new DataInputStream(inputArray);
      number = input.readInt();
      System.out.println("Number value in load number     " + number);
      input.close();
      }
    
    catch (Exception e)
    {
      // Any failure, including an empty store, leaves number at its previous value (0 for a new
      // instance). The stop store instead falls back to 33.
      if(storeName.equals("stopNumber"))
          {
          number=33;  
          }
      e.printStackTrace();
    }
    close();
    return number;
  }
  
  // This method open the record store.
  private void open() 
  {
    try 
    {
      store = RecordStore.openRecordStore(storeName, true);
    }  
    catch(Exception e)
    {
      System.out.println(" Data base i acarken bir hata olustu error opening data base");
      e.printStackTrace();
    }
  }
  
  // This method close the record store
  private void close()
  {
    try 
    {
      // close the record store
      store.closeRecordStore();
    }  
    catch(Exception e) 
    {
      
    }
  }
  
  // This method deletes the record store
  private void delete() 
  {
    // listRecordStores is null when this suite has no stores yet. A missing store makes
    // deleteRecordStore throw, and that is ignored.
    if(RecordStore.listRecordStores() != null) 
    {
      try
      {
        RecordStore.deleteRecordStore(storeName);
      }
      catch(Exception e) 
      {

      }
    }
  }
}
